package unnamed;

/**
 * An opponent's stored drawing of a word (table OTHER_DRAW_DATA); data is the drawing as
 * DrawData.getString writes it, which MiscUtils2.parseTargetConfig reads back.
 */
public class PlayerRecord {
    public Long id;
    public String name;
    public String data;

    public PlayerRecord(Long id, String name, String data) {
        this.id = id;
        this.name = name;
        this.data = data;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
