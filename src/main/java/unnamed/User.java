package unnamed;

/**
 * Row of table USER, which the game keeps but does not read.
 */
public class User {
    public Long id;

    public User(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
