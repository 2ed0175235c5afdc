package app.io.errors;

import java.io.IOException;

import cause.ResumeFailureCause;

/**
 * 恢复失败异常，携带恢复失败的原因
 */
public class ResumeFailedException extends IOException {

    private final ResumeFailureCause resumeFailedCause;

    public ResumeFailedException(ResumeFailureCause resumeFailedCause) {
        // The message embeds the cause's toString, so a null cause reads "null".
        super("Resume failed because of " + resumeFailedCause);
        this.resumeFailedCause = resumeFailedCause;
    }

    /**
     * May return null if constructed with a null cause.
     */
    public ResumeFailureCause getResumeFailedCause() {
        return resumeFailedCause;
    }
}
