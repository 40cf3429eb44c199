/*
 * Opponent name row with a boxed, nullable id. PlayerRepository hands these out, repeating rows
 * when asked for more than the table holds.
 */
package unnamed;

/**
 * An opponent's name (table OTHER_NAME).
 */
public class PlayerInfo {
    public Long id;
    public String name;

    public PlayerInfo(Long id, String name) {
        this.id = id;
        this.name = name;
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
}
