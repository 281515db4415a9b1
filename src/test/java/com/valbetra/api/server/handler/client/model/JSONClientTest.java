/*
 * Reads a client from JSON through the client deserializer, with state and gender given by
 * constant name and the dates in two forms: a plain date, and a date with time and offset.
 */
package com.valbetra.api.server.handler.client.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valbetra.clients.shared.model.Client;
import com.valbetra.clients.shared.model.ClientState;
import com.valbetra.core.shared.model.Gender;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

public class JSONClientTest {

    @Test
    public void readsClientWithBothDatePatternsAndEnumsByName() throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(Client.class, new JSONClient.ClientJsonDeserializer())
                .create();

        Client client = gson.fromJson("{\"firstName\":\"Ana\",\"state\":\"ACTIVE\",\"gender\":\"FEMALE\","
                + "\"birthDate\":\"1990-05-06\",\"approvedDate\":\"2020-01-02T10:30:00+0200\"}", Client.class);

        assertEquals("Ana", client.getFirstName());
        assertEquals(ClientState.ACTIVE, client.getState());
        assertEquals(Gender.FEMALE, client.getGender());
        // The plain date is compared with SimpleDateFormat's parse in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-06"), client.getBirthDate());
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 10:30 at offset +0200 is 08:30 UTC, so the offset written in the text is applied.
        assertEquals("2020-01-02 08:30", utc.format(client.getApprovedDate()));
    }
}
