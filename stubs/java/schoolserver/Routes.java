package schoolserver;

import schoolserver.routes.AccountRoutes;
import schoolserver.routes.ClassroomRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
            new ClassroomRoutes(),
    };

    void register(SchoolServer server);
}
