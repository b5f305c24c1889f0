/*
 * Mutable holder for a single string flag, given through the constructor or the setter and
 * returned unchanged by the getter.
 */
package io.agora.openduo.activities;

public class GiftDialogBaseEntry {


    /**
     * Stays null after the no-argument constructor until the setter is called.
     */
    private String isFlag;

    public GiftDialogBaseEntry() {
    }

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public GiftDialogBaseEntry(String isFlag) {
        this.isFlag = isFlag;
    }
}
