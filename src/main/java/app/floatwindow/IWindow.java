/*
 * Defines a Binder interface that lets one process bind a click listener with an icon and title to
 * a window and show or hide it. A caller turns an IBinder into an IWindow through
 * WindowStub.asInterface. It gets the local object when the binder lives in its own process, and
 * otherwise a WindowProxy. The proxy writes the interface token and arguments into a Parcel and
 * sends a transaction code. The service's WindowStub.onTransact checks the token, reads the
 * arguments in the same order and runs its own implementation. If a transaction returns false, the
 * proxy calls the process-wide default set once through setDefaultImpl instead.
 */
package app.floatwindow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWindow extends IInterface {
  void bindClickListener(String icon, String title, IWindowClickListener listener) throws RemoteException;

  void show() throws RemoteException;

  void hide() throws RemoteException;

  /**
   * Service side: a subclass supplies bindClickListener, show and hide, and onTransact routes each
   * incoming code to them.
   */
  abstract class WindowStub extends Binder implements IWindow {
    /**
     * The same string is also written literally in the constructor, onTransact, asInterface and
     * the proxy, and every copy must match, because enforceInterface rejects a parcel whose token
     * differs.
     */
    public static final String DESCRIPTOR = "com.selsarix.link.module.window.IWindow";

    /**
     * The codes that onTransact and the proxy's transact calls use.
     */
    public static final int TRANSACTION_bindClickListener = 1;

    public static final int TRANSACTION_show = 2;

    public static final int TRANSACTION_hide = 3;

    public WindowStub() {
      // Registering this object lets queryLocalInterface find it, so asInterface in the same
      // process returns it directly instead of wrapping it in a proxy.
      attachInterface(this, "com.selsarix.link.module.window.IWindow");
    }

    /**
     * Dispatches on the code. For example, code 2 checks the token, calls show() and writes the
     * no-exception marker, then returns true. Codes other than 1, 2, 3 and the interface
     * transaction go to Binder's own handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != TRANSACTION_bindClickListener) {
        if (code != TRANSACTION_show) {
          if (code != TRANSACTION_hide) {
            // The interface transaction: reply with the descriptor
            if (code != INTERFACE_TRANSACTION) {
              return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.selsarix.link.module.window.IWindow");
            return true;
          }
          // The token is checked before anything else runs, so a parcel meant for another
          // interface never reaches hide().
          data.enforceInterface("com.selsarix.link.module.window.IWindow");
          hide();
          // The proxy's reply.readException reads this marker, so every handled code must write it
          // after the call returns.
          reply.writeNoException();
          return true;
        }
        data.enforceInterface("com.selsarix.link.module.window.IWindow");
        show();
        reply.writeNoException();
        return true;
      }
      data.enforceInterface("com.selsarix.link.module.window.IWindow");
      // The arguments are read as icon, title, then the listener binder, matching the
      // proxy's write order. A null binder gives a null listener.
      bindClickListener(data.readString(), data.readString(), IWindowClickListener.WindowClickListenerStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }

    /**
     * Only the first non-null value is stored. Null returns false and leaves the default unset,
     * and any call after one has succeeded throws. The value sits in WindowProxy's static field
     * and is shared by every proxy in the process.
     */
    public static boolean setDefaultImpl(IWindow impl) {
      if (WindowProxy.sDefaultImpl == null) {
        if (impl != null) {
          WindowProxy.sDefaultImpl = impl;
          return true;
        }
        return false;
      }
      throw new IllegalStateException("setDefaultImpl() called twice");
    }

    /**
     * Null gives null. A same-process binder gives its local object, so calls skip parceling. Any
     * other binder gets a new proxy on each call.
     */
    public static IWindow asInterface(IBinder binder) {
      if (binder == null)
        return null;
      IInterface ii = binder.queryLocalInterface("com.selsarix.link.module.window.IWindow");
      if (ii != null && ii instanceof IWindow)
        return (IWindow)ii;
      return new WindowStub.WindowProxy(binder);
    }

    public IBinder asBinder() {
      return this;
    }

    /**
     * Client side: every call goes through mRemote as a transaction carrying the matching code.
     */
    public static class WindowProxy implements IWindow {
      public static IWindow sDefaultImpl;

      public IBinder mRemote;

      public WindowProxy(IBinder remote) {
        this.mRemote = remote;
      }

      /**
       * Writes icon, title, then the listener's binder, the order the stub reads them in. A null
       * listener is sent as a null binder.
       */
      public void bindClickListener(String icon, String title, IWindowClickListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.selsarix.link.module.window.IWindow");
          data.writeString(icon);
          data.writeString(title);
          data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
          // Flag 0 makes this a two-way call, so the caller blocks until the service has run
          // bindClickListener and replied.
          boolean _status = this.mRemote.transact(WindowStub.TRANSACTION_bindClickListener, data, reply, 0);
          // A false result with a default set sends the call to the default and skips reading the
          // reply. With no default, readException runs on the reply as usual.
          if (!_status && IWindow.WindowStub.getDefaultImpl() != null) {
            IWindow.WindowStub.getDefaultImpl().bindClickListener(icon, title, listener);
            return;
          }
          reply.readException();
        } finally {
          // Both parcels are recycled on every path, including the early return and a thrown
          // exception.
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Same pattern as bindClickListener, but only the interface token is sent, with code 2.
       */
      public void show() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.selsarix.link.module.window.IWindow");
          boolean _status = this.mRemote.transact(WindowStub.TRANSACTION_show, data, reply, 0);
          if (!_status && IWindow.WindowStub.getDefaultImpl() != null) {
            IWindow.WindowStub.getDefaultImpl().show();
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Same pattern again, with no arguments and code 3.
       */
      public void hide() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.selsarix.link.module.window.IWindow");
          boolean _status = this.mRemote.transact(WindowStub.TRANSACTION_hide, data, reply, 0);
          if (!_status && IWindow.WindowStub.getDefaultImpl() != null) {
            IWindow.WindowStub.getDefaultImpl().hide();
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Returns the remote binder, so passing this proxy on to another transaction refers to the
       * original service.
       */
      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.selsarix.link.module.window.IWindow";
      }
    }

    /**
     * Null until setDefaultImpl has succeeded once.
     */
    public static IWindow getDefaultImpl() {
      return WindowProxy.sDefaultImpl;
    }
  }

  /**
   * Each call returns at once with no effect, and asBinder gives null.
   */
  class WindowNoOp implements IWindow {

    public void bindClickListener(String icon, String title, IWindowClickListener listener) throws RemoteException {

    }

    public void show() throws RemoteException {

    }

    public void hide() throws RemoteException {

    }

    public IBinder asBinder() {
      return null;
    }
  }

}
