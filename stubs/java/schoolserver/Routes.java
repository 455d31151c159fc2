package schoolserver;

import schoolserver.routes.AccountRoutes;
import schoolserver.routes.AccpltRoutes;
import schoolserver.routes.BindRoutes;
import schoolserver.routes.ClassroomRoutes;
import schoolserver.routes.HomeworkRoutes;
import schoolserver.routes.MainRoutes;
import schoolserver.routes.OAuthRoutes;
import schoolserver.routes.PenRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
            new BindRoutes(),
            new AccpltRoutes(),
            new OAuthRoutes(),
            new PenRoutes(),
            new MainRoutes(),
            new ClassroomRoutes(),
            new HomeworkRoutes(),
    };

    void register(SchoolServer server);
}
