/*
 * Stores a fresh set of StoredEntities and asks NamesLookup for the display name of each kind of
 * key. The expected strings are fixed prefixes joined with the run's suffix. It then checks the
 * batch lookups that fill the name map of a MappedResult. The second test shows that a key with no
 * name adds no entry.
 */
package com.valbetra.core.server.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valbetra.core.server.StoredEntities;
import com.valbetra.core.shared.helper.KeyType;
import com.valbetra.core.shared.model.User;
import com.valbetra.core.shared.rpc.MappedResult;

import java.util.Arrays;
import java.util.Map;

import javax.jdo.PersistenceManager;

import org.junit.Test;

/**
 * Names looked up by key from the entities stored in MariaDB.
 */
public class NamesLookupTest {

    @Test
    public void namesOfStoredEntitiesAreLookedUpByKey() throws Exception {
        StoredEntities stored = new StoredEntities().store();
        // The run's suffix, which is part of every stored name and id.
        String s = stored.suffix;
        PersistenceManager pm = StoredEntities.pmf().getPersistenceManager();
        try {
            String clientKey = stored.client.getEncodedKey();
            String groupKey = stored.group.getEncodedKey();
            assertEquals("Jane Doe " + s, NamesLookup.getNameForKey(KeyType.CLIENT, clientKey, pm));
            // Client formats: the name alone, the name with the id in brackets, and the id, a
            // dash, then the name.
            assertEquals("Jane Doe " + s + " (CL" + s + ")",
                    NamesLookup.getNameForKey(KeyType.CLIENT_WITH_ID_IN_BRACKETS, clientKey, pm));
            assertEquals("CL" + s + " - Jane Doe " + s, NamesLookup.getNameForKey(KeyType.ID_WITH_CLIENT, clientKey, pm));
            assertEquals("Group " + s, NamesLookup.getNameForKey(KeyType.GROUP, groupKey, pm));
            // The group id follows the name after a single space.
            assertEquals("Group " + s + " G" + s, NamesLookup.getNameForKey(KeyType.GROUP_WITH_ID, groupKey, pm));
            assertEquals("Group " + s + " (G" + s + ")",
                    NamesLookup.getNameForKey(KeyType.GROUP_WITH_ID_IN_BRACKETS, groupKey, pm));
            assertEquals("G" + s + " - Group " + s, NamesLookup.getNameForKey(KeyType.ID_WITH_GROUP, groupKey, pm));
            // CLIENT_OR_GROUP turns a group key into the group's name.
            assertEquals("Group " + s, NamesLookup.getNameForKey(KeyType.CLIENT_OR_GROUP, groupKey, pm));
            assertEquals("Centre " + s,
                    NamesLookup.getNameForKey(KeyType.CENTRE, stored.centre.getEncodedKey(), pm));
            // The user's name is the first and last names that StoredEntities set through
            // reflection.
            assertEquals("Ann Officer " + s, NamesLookup.getNameForKey(KeyType.USER, stored.user.getEncodedKey(), pm));
            // Account names are the account name, a space, then the account id.
            assertEquals("Loan " + s + " L" + s,
                    NamesLookup.getNameForKey(KeyType.LOAN_ACCOUNT, stored.loanAccount.getEncodedKey(), pm));
            assertEquals("Loan product " + s,
                    NamesLookup.getNameForKey(KeyType.LOAN_PRODUCT, stored.loanProduct.getEncodedKey(), pm));
            assertEquals("Savings " + s + " S" + s,
                    NamesLookup.getNameForKey(KeyType.SAVINGS_ACCOUNT, stored.savingsAccount.getEncodedKey(), pm));
            assertEquals("Savings product " + s,
                    NamesLookup.getNameForKey(KeyType.SAVINGS_PRODUCT, stored.savingsProduct.getEncodedKey(), pm));
            assertEquals("Task " + s, NamesLookup.getNameForKey(KeyType.TASK, stored.task.getEncodedKey(), pm));
            // GL accounts show the code, a dash, then the name.
            assertEquals("GL" + s + " - Cash " + s,
                    NamesLookup.getNameForKey(KeyType.GL_ACCOUNT, stored.glAccount.getEncodedKey(), pm));
            assertEquals("Role " + s, NamesLookup.getNameForKey(KeyType.ROLE, stored.role.getEncodedKey(), pm));
            // Uses the key that StoredEntities read through reflection, since ClientRole has no
            // getter for it.
            assertEquals("Client role " + s,
                    NamesLookup.getNameForKey(KeyType.CLIENT_ROLE, stored.clientRoleKey, pm));

            // A key already in the map keeps its name; null and empty keys are skipped.
            MappedResult result = new MappedResult();
            // Put in beforehand to show that a lookup does not replace a name already in the map.
            result.getKeysToNamesMap().put(groupKey, "kept");
            NamesLookup.getNamesForKeys(KeyType.CLIENT_OR_GROUP,
                    Arrays.asList(clientKey, groupKey, null, ""), result, pm);
            // The single-key lookup adds to the same map as the batch call.
            NamesLookup.getNamesForKey(KeyType.BRANCH, stored.branch.getEncodedKey(), result, pm);
            Map<String, String> names = result.getKeysToNamesMap();
            // Three entries: the client, the kept group and the branch. The null and empty keys
            // added none.
            assertEquals(3, names.size());
            assertEquals("Jane Doe " + s, names.get(clientKey));
            assertEquals("kept", names.get(groupKey));
            assertEquals("Branch " + s, names.get(stored.branch.getEncodedKey()));
        } finally {
            pm.close();
        }
    }

    /** A lookup that gives no name puts nothing into the map. */
    @Test
    public void keyWithoutNameGivesNothing() throws Exception {
        PersistenceManager pm = StoredEntities.pmf().getPersistenceManager();
        try {
            // The user is stored without names. makePersistent returns the persistent instance,
            // whose encoded key is then looked up.
            User user = pm.makePersistent(new User());
            MappedResult result = new MappedResult();
            NamesLookup.getNamesForKey(KeyType.USER, user.getEncodedKey(), result, pm);
            // The key is absent from the map entirely.
            assertFalse(result.getKeysToNamesMap().containsKey(user.getEncodedKey()));
        } finally {
            pm.close();
        }
    }
}
