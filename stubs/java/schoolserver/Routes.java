package schoolserver;

import schoolserver.routes.AccountRoutes;
import schoolserver.routes.AccpltRoutes;
import schoolserver.routes.BindRoutes;
import schoolserver.routes.ClassroomRoutes;
import schoolserver.routes.HealthRoutes;
import schoolserver.routes.HomeworkRoutes;
import schoolserver.routes.LessonRoutes;
import schoolserver.routes.MainRoutes;
import schoolserver.routes.NoticeRoutes;
import schoolserver.routes.OAuthRoutes;
import schoolserver.routes.PenRoutes;
import schoolserver.routes.SmartClassRoutes;

/** An area's endpoints. Each area adds itself to {@link #ALL}. */
public interface Routes {

    Routes[] ALL = {
            new AccountRoutes(),
            new BindRoutes(),
            new AccpltRoutes(),
            new HealthRoutes(),
            new OAuthRoutes(),
            new PenRoutes(),
            new MainRoutes(),
            new ClassroomRoutes(),
            new HomeworkRoutes(),
            new NoticeRoutes(),
            new SmartClassRoutes(),
            new LessonRoutes(),
    };

    void register(SchoolServer server);
}
