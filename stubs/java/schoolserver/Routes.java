package schoolserver;

import schoolserver.routes.AccountRoutes;
import schoolserver.routes.MainRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
            new MainRoutes(),
    };

    void register(SchoolServer server);
}
