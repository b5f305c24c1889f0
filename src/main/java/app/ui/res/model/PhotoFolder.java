package app.ui.res.model;

import java.util.ArrayList;

/** A folder of photos: its name, the cover image's path and the photos' paths. */
public class PhotoFolder {
    public String name;
    public String coverPath;
    public final ArrayList<String> photoPaths = new ArrayList<>();

    public int count() {
        return photoPaths.size();
    }
}
