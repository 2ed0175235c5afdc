/*
 * Builds a DrmSessionManager for given DrmInitData; implementations choose how.
 */
package app.drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import pg.DrmInitData;

public interface DrmSessionFactory {

  DrmSessionManager createDrmSession(DrmInitData drmInitData);

}
