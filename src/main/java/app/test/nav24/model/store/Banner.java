/*
 * Holds a store banner's image, click link and open type. The empty constructor leaves all three
 * null so they can be filled one field at a time.
 */
package app.test.nav24.model.store;

public class Banner {
    public String image;
    public String click_link;
    public String open_type;

    public Banner() {

    }

    public Banner(String image, String click_link, String open_type) {
        this.image = image;
        this.click_link = click_link;
        this.open_type = open_type;
    }
}
