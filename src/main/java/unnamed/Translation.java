/*
 * Plain row of four columns, each with a getter and setter. id is a boxed Long that may be null,
 * while language is a primitive int and is never null.
 */
package unnamed;

/**
 * A word's text in one game language (table TRANSLATION); language is the "game_language" index.
 */
public class Translation {
    public Long id;
    public String name;
    /**
     * An index compared with the "game_language" setting, not a locale string.
     */
    public int language;
    public String text;

    public Translation(Long id, String name, int language, String text) {
        this.id = id;
        this.name = name;
        this.language = language;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
