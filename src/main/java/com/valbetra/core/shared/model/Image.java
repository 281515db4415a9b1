package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * This is a class that represents an image
 * 
 */
@PersistenceCapable(detachable = "true")
public class Image implements Serializable, CanBeTouched {

    private static final long serialVersionUID = -3081823939627680298L;

    /**
     * The primary key of the table
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The title of the image
     */
    @Persistent
    private String title;

    /**
     * The date on which this object was created
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /**
     * The date & time on which this object was last modified
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    /**
     * The description of the image
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType = "LONGVARCHAR")
    private String description;

    /**
     * The type of image
     */
    @Persistent
    private String type;

    /**
     * Representation of the large image in blob
     */
    @Persistent
    private byte[] largeImage;

    /**
     * Representation of the medium image in blob
     */
    @Persistent
    private byte[] mediumImage;

    /**
     * Representation of the small thumbnail image in blob
     */
    @Persistent
    private byte[] smallThumbnail;

    /**
     * Representation of the tiny thumbnail image in blob
     */
    @Persistent
    private byte[] tinyThumbnail;

    /**
     * This method should be used when this object is being modified so that last modified date and
     * creation date is properly set.
     * 
     * @param transactionDate the date & time on which this object is been modified
     */
    @Override
    public void touch(Date transactionDate) {
        // The creation date is set only on the first touch and then keeps that earliest date. A
        // null argument on the first touch leaves it null.
        if (creationDate == null) {
            creationDate = transactionDate;
        }
        // Updated on every touch, so after the first call it equals the creation date.
        lastModifiedDate = transactionDate;
    }

    /**
     * @return The title of the image
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The change the title of the picture
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The description of the image
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description of the image to be set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The representation of the large image in blob
     */
    public byte[] getLargeImage() {
        // Returns the stored array itself, so writing into it changes the image's content.
        return largeImage;
    }

    /**
     * @param largeImage the byte content of the image
     */
    public void setLargeImage(byte[] largeImage) {
        this.largeImage = largeImage;
    }

    /**
     * @return The representation of the medium image in blob
     */
    public byte[] getMediumImage() {
        return mediumImage;
    }

    /**
     * The method to return the image based on the size provided as a parameter.
     * 
     * @param size the size of the image to retrieve
     * 
     * @return the byte array of the image
     */
    public byte[] getImage(ImageSize size) {
        // Starts as null, so a size not handled below, or a size whose array was never set,
        // returns null.
        byte[] byteArray = null;
        // Switching on a null size throws a NullPointerException, so callers must always pass a
        // size.
        switch (size) {
            case LARGE:
                byteArray = getLargeImage();
            break;
            case MEDIUM:
                byteArray = getMediumImage();
            break;
            case SMALL_THUMB:
                byteArray = getSmallThumbnail();
            break;
            case TINY_THUMB:
                byteArray = getTinyThumbnail();
            break;
            default:
            break;
        }
        return byteArray;
    }

    /**
     * @param mediumImage the byte content of the image
     */
    public void setMediumImage(byte[] mediumImage) {
        this.mediumImage = mediumImage;
    }

    /**
     * @return The representation of the small thumbnail image in blob
     */
    public byte[] getSmallThumbnail() {
        return smallThumbnail;
    }

    /**
     * @param smallThumbnail the byte content of the image
     */
    public void setSmallThumbnail(byte[] smallThumbnail) {
        this.smallThumbnail = smallThumbnail;
    }

    /**
     * @return The representation of the tiny thumbnail image in blob
     */
    public byte[] getTinyThumbnail() {
        return tinyThumbnail;
    }

    /**
     * @param tinyThumbnail the byte content of the image
     */
    public void setTinyThumbnail(byte[] tinyThumbnail) {
        this.tinyThumbnail = tinyThumbnail;
    }

    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        // Null until persisted; the key is then a 32-character hex UUID.
        return encodedKey;
    }

    /**
     * @return the creationDate
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * @return the lastModifiedDate
     */
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * The method to set the type of image
     * 
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The method to return the type of image
     */
    public String getType() {
        return type;
    }

}
