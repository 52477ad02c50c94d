/*
 * Holds a tutorial's id, title, image and click link as public fields filled by the constructor.
 */
package app.test.nav24.model;

public class Tutorial {
    public int id;
    public String title;
    public String image;
    public String click_link;

    public Tutorial(int id, String title, String image, String click_link) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.click_link = click_link;
    }
}
