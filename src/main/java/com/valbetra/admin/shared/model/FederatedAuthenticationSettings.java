package com.valbetra.admin.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.HasEncodedKey;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Creation and modification dates are maintained through touch rather than through setters.
 */
@PersistenceCapable(detachable = "true")
public class FederatedAuthenticationSettings implements HasEncodedKey, Serializable, CanBeTouched {

    /**
     * These strings must equal the field names federationUsage, federationState and creationDate.
     * Renaming a field requires updating its constant.
     */
    public static final String FEDERATION_USAGE = "federationUsage";
    public static final String FEDERATION_STATE = "federationState";

    public static final String CREATION_DATE = "creationDate";
    // serialVersionUID for serializable classes.
    private static final long serialVersionUID = 5185126735495879639L;

    /**
     * The setups that can be made for the federated authentication relying party.
     */
    public static enum FederationSetupType {
        /**
         * Federated authentication is disabled
         */
        DISABLED,
        /**
         * The metadata is given via the url of the authorization server.
         */
        METADATA_URL,
        /**
         * The metadata is given via an xml file from the authorization server.
         */
        METADATA_FILE,
        /**
         * Manually setting up the metadata configuration of the relying party.
         */
        MANUAL
    }

    /**
     * The usage types for the federation with the relying party
     */
    public static enum FederationUsage {

        /**
         * A regular federation setup meant for regular usage
         */
        REGULAR,
        /**
         * A federation setup for support users
         */
        SUPPORT

    }

    /**
     * The enabled/disabled state of the federation
     */
    public static enum FederationState {

        ACTIVE,

        INACTIVE
    }

    /**
     * The key is generated as a 32-character hex UUID on persist.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    // the name/description of the federation
    @Column(jdbcType = "VARCHAR", length = 256)
    @Persistent
    @CaptureChanges(field = FieldChangeName.NAME)
    private String name;

    // the setup type
    @Column(jdbcType = "VARCHAR", length = 256)
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.FEDERATION_SETUP_TYPE)
    private FederationSetupType setup = FederationSetupType.DISABLED;

    // The URL(either metadata url or manual configuration), if the setup is not DISABLED
    @Column(jdbcType = "VARCHAR", length = 2048)
    @Persistent
    @CaptureChanges(field = FieldChangeName.SINGLE_SIGN_ON_URL)
    private String url;

    // the certificate fingerprint in case of manual configuration
    @Column(jdbcType = "VARCHAR", length = 4096)
    @Persistent
    @CaptureChanges(field = FieldChangeName.CERTIFICATE_FINGERPRINT)
    private String certificate;

    // The IDP issuer id for manual configuration
    @Column(jdbcType = "VARCHAR", length = 2048)
    @Persistent
    @CaptureChanges(field = FieldChangeName.IDP_ISSUER_ID)
    private String idpIssuerId;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    // The enabled status of SAML single logout
    @Persistent
    @CaptureChanges(field = FieldChangeName.IS_SINGLE_LOGOUT_ENABLED)
    private Boolean enableSingleLogout = Boolean.FALSE;

    // The URL to which users will be sent after they log out
    @Column(jdbcType = "VARCHAR", length = 2048)
    @Persistent
    @CaptureChanges(field = FieldChangeName.SINGLE_LOGOUT_URL)
    private String idpLogoutUrl;

    /**
     * Defaults to REGULAR. A new object is therefore enabled only once setup becomes MANUAL.
     */
    @Column(jdbcType = "VARCHAR", length = 256)
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.FEDERATION_USAGE)
    private FederationUsage federationUsage = FederationUsage.REGULAR;

    /**
     * Defaults to INACTIVE, and null is rejected on persist. This state only decides enablement
     * for non-REGULAR usage.
     */
    @Column(jdbcType = "VARCHAR", length = 256)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private FederationState federationState = FederationState.INACTIVE;

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the setup
     */
    public FederationSetupType getSetup() {
        return setup;
    }

    /**
     * @param setup the setup to set
     */
    public void setSetup(FederationSetupType setup) {
        this.setup = setup;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the certificate
     */
    public String getCertificate() {
        return certificate;
    }

    /**
     * @param certificate the certificate to set
     */
    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * @return the idpIssuerId
     */
    public String getIdpIssuerId() {
        return idpIssuerId;
    }

    /**
     * @param idpIssuerId the idpIssuerId to set
     */
    public void setIdpIssuerId(String idpIssuerId) {
        this.idpIssuerId = idpIssuerId;
    }

    /**
     * @return whether the option SAML single logout is enabled or not
     */
    public Boolean getEnableSingleLogout() {
        return enableSingleLogout;
    }

    /**
     * @param enableSingleLogout the specified boolean value of enable single logout
     */
    public void setEnableSingleLogout(Boolean enableSingleLogout) {
        this.enableSingleLogout = enableSingleLogout;
    }

    /**
     * @return the URL to which, users will be sent after they log out
     */
    public String getIdpLogoutUrl() {
        return idpLogoutUrl;
    }

    /**
     * @param idpLogoutUrl the URL to which, users will be sent after they log out
     */
    public void setIdpLogoutUrl(String idpLogoutUrl) {
        this.idpLogoutUrl = idpLogoutUrl;
    }

    /**
     * @return the federation usage type, as {@link FederationUsage#REGULAR} for the regular federation, and
     *         {@link FederationUsage#SUPPORT} for the support federation
     */
    public FederationUsage getFederationUsage() {
        return federationUsage;
    }

    public void setFederationUsage(FederationUsage federationUsage) {
        this.federationUsage = federationUsage;
    }

    /**
     * @return the federation state, as {@link FederationState#ACTIVE} for active federation, and
     *         {@link FederationState#INACTIVE} for inactive federation
     */
    public FederationState getFederationState() {
        return federationState;
    }

    public void setFederationState(FederationState federationState) {
        this.federationState = federationState;
    }

    @Override
    public void touch(Date date) {
        // creationDate is set only on the first touch, while lastModifiedDate follows every touch.
        // For example, touch(d1) then touch(d2) leaves creation at d1 and modification at d2. A
        // touch with null leaves creationDate unset and clears lastModifiedDate.
        if (creationDate == null) {
            this.creationDate = date;
        }
        this.lastModifiedDate = date;
    }

    /**
     * Return true if the federation is enabled. A federation will be enabled either if the federation usage type is
     * {@link FederationUsage#REGULAR} and the setup is {@link FederationSetupType#MANUAL}, or if the federation is of
     * type {@link FederationUsage#SUPPORT} and the federation state is {@link FederationState#ACTIVE}.
     */
    public boolean isFederationEnabled() {

        // A REGULAR federation counts as enabled only with MANUAL setup. METADATA_URL and
        // METADATA_FILE therefore count as disabled, and federationState is ignored. Every other
        // usage value, including a null one in memory, depends only on federationState, and setup
        // is ignored.
        if (federationUsage == FederationUsage.REGULAR) {
            return setup == FederationSetupType.MANUAL;
        } else {
            return federationState == FederationState.ACTIVE;
        }
    }

    /**
     * This is always the exact negation of isFederationEnabled, so both follow the same rules.
     */
    public boolean isFederationDisabled() {
        return !isFederationEnabled();
    }

}
