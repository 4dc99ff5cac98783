package alex.report;

/**
 * The state report's upload, the owner of its StateCallback.
 */
public final class StateUploadCommand {
}
