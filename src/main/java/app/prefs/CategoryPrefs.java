package app.prefs;

public class CategoryPrefs {

    // The music style picked on the category screen, -1 when skipped
    public static int selectedCategory = -1;
}
