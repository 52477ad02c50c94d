/*
 * Holds one level's key, display name, benefit lines and maintain rules as plain fields with
 * getters; LevelAdapter reads the key and name.
 */
package app.test.nav24.screen.profile;

import java.util.List;

public class LevelModel {
    private String levelKey, levelName;
    private List<String> benefits, maintainRules;

    /**
     * The list references are stored as passed, and the getters return those same references.
     */
    public LevelModel(String levelKey, String levelName, List<String> benefits, List<String> maintainRules) {
        this.levelKey = levelKey;
        this.levelName = levelName;
        this.benefits = benefits;
        this.maintainRules = maintainRules;
    }

    public String getLevelKey() {
        return levelKey;
    }

    public String getLevelName() {
        return levelName;
    }

    public List<String> getBenefits() {
        return benefits;
    }

    public List<String> getMaintainRules() {
        return maintainRules;
    }
}
