package com.valbetra.example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.valbetra.api.server.helper.mapper.RequestParametersToTenantsActionsInputMapper;
import com.valbetra.api.server.model.HttpServletRequestParametersHolder;
import com.valbetra.api.server.model.tenantsactions.TenantsActionsInput;
import com.valbetra.clients.shared.model.Client;
import com.valbetra.core.server.ValbetraServerModule;
import com.valbetra.core.server.helper.NamesLookup;
import com.valbetra.core.shared.helper.KeyType;
import com.valbetra.core.shared.rpc.MappedResult;
import com.valbetra.organization.shared.model.Branch;

import java.util.HashMap;
import java.util.Map;

import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

/**
 * The README example: does the server's part for this code. It maps the private API request parameters
 * given on the command line (as name=value, e.g. action=... tenantId=...) to a tenants actions input and
 * prints it, then stores a branch and a client in the database of the persistence settings and prints
 * their names, looked up by their keys.
 */
public class ValbetraExample {

    public static void main(String[] args) {
        Injector injector = Guice.createInjector(new ValbetraServerModule());

        // The command line stands in for the request: each name=value argument is one parameter.
        Map<String, String[]> parameters = new HashMap<String, String[]>();
        for (String arg : args) {
            int separator = arg.indexOf('=');
            parameters.put(arg.substring(0, separator), new String[] { arg.substring(separator + 1) });
        }
        TenantsActionsInput input = injector.getInstance(RequestParametersToTenantsActionsInputMapper.class)
                .toTenantsActionsInput(new HttpServletRequestParametersHolder(parameters));
        System.out.println("Tenants actions input: action=" + input.getAction() + ", tenantId="
                + input.getTenantId() + ", overrideTenantId=" + input.getOverrideTenantId()
                + ", whitelistTenantIds=" + input.getWhitelistTenantIds() + ", blacklistTenantIds="
                + input.getBlacklistTenantIds() + ", environmentType=" + input.getEnvironmentType());

        PersistenceManagerFactory pmf = injector.getInstance(PersistenceManagerFactory.class);
        PersistenceManager pm = pmf.getPersistenceManager();
        try {
            // The branch id must be unique, so each run stores a new one.
            String suffix = Long.toString(System.currentTimeMillis() % 100000000L);
            Branch branch = new Branch("Example Branch " + suffix, "EB" + suffix);
            Client client = new Client("Jane", "Doe");
            client.setId("EC" + suffix);
            pm.currentTransaction().begin();
            pm.makePersistent(branch);
            client.setAssignedBranchKey(branch.getEncodedKey());
            pm.makePersistent(client);
            pm.currentTransaction().commit();

            MappedResult names = new MappedResult();
            NamesLookup.getNamesForKey(KeyType.BRANCH, branch.getEncodedKey(), names, pm);
            NamesLookup.getNamesForKey(KeyType.CLIENT, client.getEncodedKey(), names, pm);
            System.out.println("Branch " + branch.getEncodedKey() + ": "
                    + names.getKeysToNamesMap().get(branch.getEncodedKey()));
            System.out.println("Client " + client.getEncodedKey() + ": "
                    + names.getKeysToNamesMap().get(client.getEncodedKey()));
        } finally {
            if (pm.currentTransaction().isActive()) {
                pm.currentTransaction().rollback();
            }
            pm.close();
            pmf.close();
        }
    }
}
