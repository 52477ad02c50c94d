/*
 * Holds a platform's numeric id, name and logo as public fields set by the constructor.
 */
package app.test.nav24.model;

public class Platform {
    public int id;
    public String platform_name;
    public String platform_logo;

    public Platform(int id, String platform_name, String platform_logo) {
        this.id = id;
        this.platform_name = platform_name;
        this.platform_logo = platform_logo;
    }
}
