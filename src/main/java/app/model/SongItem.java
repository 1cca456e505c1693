/*
 * Holds one song's title, artist, file path, album id and duration; the display name is the title.
 */
package app.model;

public class SongItem {

    public String title;
    public String artist;
    public String path;
    public long albumId;
    public int duration;

    public String getDisplayName() {
        return title;
    }

    public int getDuration() {
        return duration;
    }
}
