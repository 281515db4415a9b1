/*
 * Holds a Client together with its custom field values, identification documents and addresses so
 * they travel as one JSON object. It also supplies a Gson deserializer that rebuilds a Client with
 * its own date and enum handling. The wrapper reports the wrapped client's encoded key as its own.
 */
package com.valbetra.api.server.handler.client.model;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.valbetra.api.server.helper.json.DateTimeJsonDeserializer;
import com.valbetra.api.server.helper.json.EnumJsonDeserializer;
import com.valbetra.api.server.model.IsJSONObject;
import com.valbetra.clients.shared.model.Client;
import com.valbetra.clients.shared.model.ClientState;
import com.valbetra.clients.shared.model.IdentificationDocument;
import com.valbetra.core.shared.model.Address;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.Gender;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * JSON wrapper around a {@link Client} and its related details.
 */
public class JSONClient implements IsJSONObject {
    private Client client;

    /**
     * The three lists start as null and stay null until their setters are called, because the
     * constructor only sets the client.
     */
    private List<CustomFieldValue> customInformation;
    
    private List<IdentificationDocument> idDocuments;
    
    private List<Address> addresses;
    
    public JSONClient(Client client) {
        this.client = client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Client getClient() {
        return client;
    }

    public void setCustomInformation(List<CustomFieldValue> customInformation) {
        this.customInformation = customInformation;
    }

    public List<CustomFieldValue> getCustomInformation() {
        return customInformation;
    }
    
    public void setIdDocuments(List<IdentificationDocument> idDocuments) {
        this.idDocuments = idDocuments;
    }

    public List<IdentificationDocument> getIdDocuments() {
        return idDocuments;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }
    
    @Override
    public String getEncodedKey() {
        // Delegates to the wrapped client, so a client must be set before this is called.
        return client.getEncodedKey();
    }

    /**
     * Custom Gson deserializer for Client objects 
     */
    public static class ClientJsonDeserializer implements JsonDeserializer<Client> {

        @Override
        public Client deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            // A fresh builder is made on every call and the passed context is not used. This
            // builder does not register this deserializer, so the fromJson call below does not
            // recurse back into it.
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Dates get a date-time pattern with a zone offset plus a date-only pattern, and the
            // two enum types get their own deserializers. All other fields use Gson defaults.
            gsonBuilder.registerTypeAdapter(Date.class, new DateTimeJsonDeserializer("yyyy-MM-dd'T'HH:mm:ssZ",
                                                                                     "yyyy-MM-dd"));
            gsonBuilder.registerTypeAdapter(ClientState.class, new EnumJsonDeserializer(ClientState.class));
            gsonBuilder.registerTypeAdapter(Gender.class, new EnumJsonDeserializer(Gender.class));

            Client client = gsonBuilder.create().fromJson(jsonObject, Client.class);
            return client;
        }
    }

}
