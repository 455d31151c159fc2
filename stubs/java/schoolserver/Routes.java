package schoolserver;

import schoolserver.routes.AccountRoutes;
import schoolserver.routes.AccpltRoutes;
import schoolserver.routes.BindRoutes;
import schoolserver.routes.OAuthRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
            new BindRoutes(),
            new AccpltRoutes(),
            new OAuthRoutes(),
    };

    void register(SchoolServer server);
}
