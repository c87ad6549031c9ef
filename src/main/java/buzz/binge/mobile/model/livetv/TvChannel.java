/*
 * Read-only channel model. With no setters, Gson fills the fields directly. Unannotated fields use
 * their own names as JSON keys, while the annotated ones map snake_case keys to camelCase fields.
 */
package buzz.binge.mobile.model.livetv;

import com.google.gson.annotations.SerializedName;

/**
 * One live TV channel. Serialised with the same keys as the other product models, so the player
 * can read it back from the "product" extra.
 */
public class TvChannel {
    /**
     * Boxed Integer stays null when a key is missing, where int would read 0.
     */
    private Integer id;
    private String name;
    private Integer free_or_premium;
    private Integer content_type_id;
    private String content_type;
    private String thumb_path;
    private String image_square;
    @SerializedName("rtmp_link")
    private String rtmpLink;
    @SerializedName("hls_link")
    private String hlsLink;
    /**
     * The JSON key dash_link fills this field, so getClearKeyHlsUrl returns the dash_link value.
     */
    @SerializedName("dash_link")
    private String clearKeyHlsUrl;
    @SerializedName("encryption_type")
    private Integer encryptionType;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getFree_or_premium() {
        return free_or_premium;
    }

    public Integer getContent_type_id() {
        return content_type_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public String getImage_square() {
        return image_square;
    }

    public String getRtmpLink() {
        return rtmpLink;
    }

    public String getHlsLink() {
        return hlsLink;
    }

    public String getClearKeyHlsUrl() {
        return clearKeyHlsUrl;
    }

    public Integer getEncryptionType() {
        return encryptionType;
    }
}
