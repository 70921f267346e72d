package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher 2.x's permissions.dispatcher.PermissionRequest (the served
 * 4.x has none): the answer to a rationale dialog.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
