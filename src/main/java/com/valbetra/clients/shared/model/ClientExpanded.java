package com.valbetra.clients.shared.model;

import com.valbetra.core.shared.model.Address;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.HasAddress;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.notifications.shared.model.NotificationTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Expanded client model holding the client together with its nested properties.
 * 
 */
public class ClientExpanded implements Serializable, HasAddress, HasCustomFields {

    private static final long serialVersionUID = -8149731533051937924L;

    private Client client;
    /**
     * The lists start empty, so their getters return null only if a setter or the five-argument
     * constructor passed null.
     */
    private List<Address> addresses = new ArrayList<Address>();
    private List<CustomFieldValue> customInformation = new ArrayList<CustomFieldValue>();

    private List<IdentificationDocument> idDocuments = new ArrayList<IdentificationDocument>();

    /**
     * The list of notifications templates which are used for this client during its creation.
     */
    private List<NotificationTemplate> notificationTemplates = new ArrayList<NotificationTemplate>();
    private Collection<String> groupKeys = new ArrayList<String>();
    private String centreId;

    /**
     * Default value constructor
     */
    public ClientExpanded() {
    }

    /**
     * Constructor
     */
    public ClientExpanded(Client theClient) {
        // Only the client is set; every collection keeps its empty default.
        this.client = theClient;
    }

    /**
     * Basic constructor
     */
    public ClientExpanded(Client theClient, List<Address> clientAddresses,
            List<CustomFieldValue> clientCustomInformation,
            List<IdentificationDocument> clientIdDocuments, Collection<String> groupKeys) {
        // The arguments are stored as references, not copied, so later changes by the caller show
        // through here. Notification templates and the centre id keep their defaults.
        this.client = theClient;
        this.addresses = clientAddresses;
        this.customInformation = clientCustomInformation;
        this.idDocuments = clientIdDocuments;
        this.groupKeys = groupKeys;
    }

    /**
     * @return the client
     */
    public Client getClient() {
        return this.client;
    }

    /**
     * @param theClient the client to set
     */
    public void setClient(Client theClient) {
        this.client = theClient;
    }

    /**
     * @return the addresses
     */
    @Override
    public List<Address> getAddresses() {
        return this.addresses;
    }

    /**
     * @param addresses the addresses to set
     */
    @Override
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    /**
     * Custom field values are kept in the customInformation field.
     */
    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return customInformation;
    }

    @Override
    public void setCustomFieldValues(List<CustomFieldValue> clientCustomInformation) {
        this.customInformation = clientCustomInformation;
    }

    /**
     * @return the idDocuments
     */
    public List<IdentificationDocument> getIdDocuments() {
        return idDocuments;
    }

    /**
     * @param clientIdDocuments the idDocuments to set
     */
    public void setIdDocuments(List<IdentificationDocument> clientIdDocuments) {
        idDocuments = clientIdDocuments;
    }

    @Override
    public String getEncodedKey() {
        // Reads through the client, so calling this before a client is set throws a
        // NullPointerException.
        return client.getEncodedKey();
    }

    /**
     * @param groupKeys the groupKeys to set
     */
    public void setGroupKeys(Collection<String> groupKeys) {
        this.groupKeys = groupKeys;
    }

    /**
     * @return the groupKeys
     */
    public Collection<String> getGroupKeys() {
        return groupKeys;
    }

    /**
     * @param centreId the centreId to set
     */
    public void setCentreId(String centreId) {
        this.centreId = centreId;
    }

    /**
     * @return the centreId
     */
    public String getCentreId() {
        return centreId;
    }

    /**
     * Method to return a specific address of the client, based on index. If index is out of scope
     * it lengthens the list and returns the empty address
     */
    public Address getOrCreateAddress(int addressIndex) {

        // ensure size of address list
        while (addresses.size() < addressIndex + 1) {
            // Pads the list with empty addresses up to the index. For example, with 1 address and
            // index 2, two are added and the size becomes 3. A negative index adds nothing, and
            // get then throws IndexOutOfBoundsException.
            addresses.add(new Address());
        }

        return addresses.get(addressIndex);
    }

    /**
     * Sets the notification templates for client creation
     * 
     * @param notificationTemplates the notificationTemplates to set
     */
    public void setNotificationTemplates(List<NotificationTemplate> notificationTemplates) {
        this.notificationTemplates = notificationTemplates;
    }

    /**
     * @return the notificationTemplates
     */
    public List<NotificationTemplate> getNotificationTemplates() {
        return notificationTemplates;
    }
}
