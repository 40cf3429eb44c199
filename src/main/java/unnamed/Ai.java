package unnamed;

/**
 * Row of table AI, which the game keeps but does not read.
 */
public class Ai {
    public Long id;

    public Ai(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
