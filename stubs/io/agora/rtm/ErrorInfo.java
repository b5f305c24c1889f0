// Stand-in for the Agora RTM SDK's ErrorInfo.
package io.agora.rtm;

public class ErrorInfo {
    private final String errorDescription;

    public ErrorInfo(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
