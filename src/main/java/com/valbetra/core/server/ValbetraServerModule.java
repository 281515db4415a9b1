package com.valbetra.core.server;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.valbetra.tasks.server.service.GetTasksService;
import com.valbetra.tasks.server.service.GetTasksServiceImpl;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManagerFactory;

/**
 * Guice module of the server: the persistence manager factory of the persistence settings
 * (META-INF/persistence.xml) and the services that the server helpers are injected with.
 */
public class ValbetraServerModule extends AbstractModule {

    /** The name of the persistence manager factory in META-INF/persistence.xml */
    private static final String PERSISTENCE_MANAGER_FACTORY_NAME = "valbetra";

    @Override
    protected void configure() {
        bind(GetTasksService.class).to(GetTasksServiceImpl.class);
    }

    /**
     * @return the one persistence manager factory of the server
     */
    @Provides
    @Singleton
    PersistenceManagerFactory providePersistenceManagerFactory() {
        return JDOHelper.getPersistenceManagerFactory(PERSISTENCE_MANAGER_FACTORY_NAME);
    }
}
