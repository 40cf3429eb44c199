package unnamed;

/**
 * A word the model knows (table TOPIC); the row order is the order of the model's scores.
 */
public class DictionaryWord {
    public Long id;
    public String text;

    public DictionaryWord(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
