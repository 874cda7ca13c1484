package menu;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clase MoreAppItem representa un elemento de menú con su información.
 */
public final class MoreAppItem {
    private String title;
    private String image;
    private String bitlyLink;
    private String appId;
    private String imgLink;

    /**
     * Constructor de la clase MoreAppItem.
     *
     * @param title      El título del elemento del menú.
     * @param image      El nombre de la imagen del elemento del menú.
     * @param bitlyLink  El enlace de Bitly del elemento del menú.
     * @param appId      El ID de la aplicación del elemento del menú.
     * @param imgLink    El enlace de la imagen del elemento del menú.
     */
    public MoreAppItem(String title, String image, String bitlyLink, String appId, String imgLink) {
        this.title = title;
        this.image = image;
        this.bitlyLink = bitlyLink;
        this.appId = appId;
        this.imgLink = imgLink;
    }

    /**
     * Obtiene el título del elemento del menú.
     *
     * @return El título del elemento del menú.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Establece el título del elemento del menú.
     *
     * @param title El nuevo título del elemento del menú.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Obtiene el nombre de la imagen del elemento del menú.
     *
     * @return El nombre de la imagen del elemento del menú.
     */
    public final String getImage() {
        return image;
    }

    /**
     * Establece el nombre de la imagen del elemento del menú.
     *
     * @param image El nuevo nombre de la imagen del elemento del menú.
     */
    public final void setImage(String image) {
        this.image = image;
    }

    /**
     * Obtiene el enlace de Bitly del elemento del menú.
     *
     * @return El enlace de Bitly del elemento del menú.
     */
    public final String getBitlyLink() {
        return bitlyLink;
    }

    /**
     * Establece el enlace de Bitly del elemento del menú.
     *
     * @param bitlyLink El nuevo enlace de Bitly del elemento del menú.
     */
    public final void setBitlyLink(String bitlyLink) {
        this.bitlyLink = bitlyLink;
    }

    /**
     * Obtiene el ID de la aplicación del elemento del menú.
     *
     * @return El ID de la aplicación del elemento del menú.
     */
    public final String getAppId() {
        return appId;
    }

    /**
     * Establece el ID de la aplicación del elemento del menú.
     *
     * @param appId El nuevo ID de la aplicación del elemento del menú.
     */
    public final void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Obtiene el enlace de la imagen del elemento del menú.
     *
     * @return El enlace de la imagen del elemento del menú.
     */
    public final String getImgLink() {
        return imgLink;
    }

    /**
     * Establece el enlace de la imagen del elemento del menú.
     *
     * @param imgLink El nuevo enlace de la imagen del elemento del menú.
     */
    public final void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    /**
     * Null fields count as 0 and each step multiplies by 31. When all five fields are null, the
     * result is 0. This must use the same fields as equals, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        String value = this.title;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.image;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.bitlyLink;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.appId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.imgLink;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels written here differ in case from the field names. Anything reading this text
        // must use these exact labels.
        return "Menuitem(title=" + this.title + ", image=" + this.image + ", BitlyLink=" + this.bitlyLink + ", appId=" + this.appId + ", imglink=" + this.imgLink + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MoreAppItem) {
                MoreAppItem item = (MoreAppItem)other;
                // areEqual treats two nulls as equal, so items with the same null fields are
                // equal. This matches the 0 used for null in hashCode.
                if (Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.image, item.image) && Intrinsics.areEqual(this.bitlyLink, item.bitlyLink) && Intrinsics.areEqual(this.appId, item.appId) && Intrinsics.areEqual(this.imgLink, item.imgLink)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }
}
