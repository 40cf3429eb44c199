package unnamed;

/**
 * Row of table OTHER_RECORD, which the game keeps but does not read.
 */
public class OtherRecord {
    public Long id;

    public OtherRecord(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
