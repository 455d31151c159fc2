package schoolserver;

import schoolserver.routes.AccountRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
    };

    void register(SchoolServer server);
}
