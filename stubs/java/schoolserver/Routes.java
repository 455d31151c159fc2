package schoolserver;

import schoolserver.routes.AccountRoutes;
import schoolserver.routes.AccpltRoutes;
import schoolserver.routes.OAuthRoutes;
import schoolserver.routes.PenRoutes;
import schoolserver.routes.SmartClassRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
            new AccpltRoutes(),
            new OAuthRoutes(),
            new PenRoutes(),
            new SmartClassRoutes(),
    };

    void register(SchoolServer server);
}
