package schoolserver;

import schoolserver.routes.AccountRoutes;
import schoolserver.routes.AccpltRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
            new AccpltRoutes(),
    };

    void register(SchoolServer server);
}
