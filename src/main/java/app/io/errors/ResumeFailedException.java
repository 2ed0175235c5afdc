/*
 * IOException thrown when a resume fails. It keeps the okdownload ResumeFailedCause for callers to
 * inspect and puts its string form in the message.
 */
package app.io.errors;

import java.io.IOException;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

/**
 * 恢复失败异常，携带恢复失败的原因
 */
public class ResumeFailedException extends IOException {

    private final ResumeFailedCause resumeFailedCause;

    public ResumeFailedException(ResumeFailedCause resumeFailedCause) {
        super("Resume failed because of " + resumeFailedCause);
        this.resumeFailedCause = resumeFailedCause;
    }

    public ResumeFailedCause getResumeFailedCause() {
        return resumeFailedCause;
    }
}
