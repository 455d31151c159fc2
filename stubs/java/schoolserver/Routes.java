package schoolserver;

import schoolserver.routes.AccountRoutes;
import schoolserver.routes.BindRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
            new BindRoutes(),
    };

    void register(SchoolServer server);
}
