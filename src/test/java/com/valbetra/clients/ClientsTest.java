/*
 * Moves a Client through its states and checks which dates are kept or cleared on each step. Then
 * checks how client and group names are put together with and without their ids.
 */
package com.valbetra.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbetra.clients.shared.model.Client;
import com.valbetra.clients.shared.model.ClientState;
import com.valbetra.clients.shared.model.Group;
import com.valbetra.core.shared.model.BuiltInCustomFieldId;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class ClientsTest {

    @Test
    public void followsAClientsLifecycleAndNamesClientsAndGroups() {
        Client client = new Client("Ana", "Silva");
        // A new client starts INACTIVE but is still enabled.
        assertEquals(ClientState.INACTIVE, client.getState());
        assertTrue(client.isEnabled());

        Date firstActivation = new Date(1000L);
        client.setToActive(firstActivation);
        client.setToExited(new Date(2000L));
        // Exiting disables the client and records the closed date.
        assertFalse(client.isEnabled());
        assertEquals(new Date(2000L), client.getClosedDate());
        client.setToActive(new Date(3000L));
        // Activating again keeps the first activation date and clears the closed date.
        assertEquals(firstActivation, client.getActivationDate());
        assertNull(client.getClosedDate());
        client.setToPendingApproval();
        assertTrue(client.isPendingApproval());

        // A middle name of only a blank is left out, so the full name is "Ana Silva" with a single
        // space.
        client.setMiddleName(" ");
        client.setId("C-01");
        assertEquals("Ana Silva", client.getFullName());
        // The field list sets the order of the parts, and the blank middle name is still skipped,
        // giving "Silva Ana".
        assertEquals("Silva Ana", client.getFullName(Arrays.asList(BuiltInCustomFieldId.LAST_NAME,
                BuiltInCustomFieldId.MIDDLE_NAME, BuiltInCustomFieldId.FIRST_NAME)));
        assertEquals("Ana Silva (C-01)", client.getFullNameWithId());

        assertEquals("Alpha G7", new Group("Alpha", "G7").getGroupNameWithId());
        // An empty id adds nothing, not even a trailing space. A real id follows the name after a
        // space, or inside brackets in the bracket variant.
        assertEquals("Alpha", new Group("Alpha", "").getGroupNameWithId());
        assertEquals("Alpha (G7)", new Group("Alpha", "G7").getGroupNameWithIdBetweenBrackets());
    }
}
