/*
 * Defines a Binder interface with one callback, onClick. The receiver of IWindow.bindClickListener
 * gets it back through WindowClickListenerStub.asInterface. That is a proxy when the listener
 * lives in another process and the object itself otherwise. The proxy sends code 1 with the
 * interface token, and the stub's onTransact checks the token and calls the local onClick. A false
 * transaction result falls back to a default set once per process.
 */
package app.floatwindow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWindowClickListener extends IInterface {
  void onClick() throws RemoteException;

  /**
   * Listener side: a subclass supplies onClick, and the constructor registers it so a same-process
   * lookup finds it.
   */
  abstract class WindowClickListenerStub extends Binder implements IWindowClickListener {
    public static final String DESCRIPTOR = "com.selsarix.link.module.window.IWindowClickListener";

    public static final int TRANSACTION_onClick = 1;

    public WindowClickListenerStub() {
      attachInterface(this, "com.selsarix.link.module.window.IWindowClickListener");
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only code 1 and the interface transaction are handled here. Any other code goes to
      // Binder's own handling.
      if (code != TRANSACTION_onClick) {
        // The interface transaction: reply with the descriptor
        if (code != INTERFACE_TRANSACTION) {
          return super.onTransact(code, data, reply, flags);
        }
        reply.writeString("com.selsarix.link.module.window.IWindowClickListener");
        return true;
      }
      data.enforceInterface("com.selsarix.link.module.window.IWindowClickListener");
      onClick();
      // Writing this marker lets the proxy's readException finish without error.
      reply.writeNoException();
      return true;
    }

    /**
     * Kept apart from IWindow's default: the first non-null value is stored, null returns false,
     * and a second successful call throws.
     */
    public static boolean setDefaultImpl(IWindowClickListener impl) {
      if (WindowClickListenerProxy.sDefaultImpl == null) {
        if (impl != null) {
          WindowClickListenerProxy.sDefaultImpl = impl;
          return true;
        }
        return false;
      }
      throw new IllegalStateException("setDefaultImpl() called twice");
    }

    /**
     * Null gives null. A same-process listener comes back as itself, and any other binder is
     * wrapped in a new proxy.
     */
    public static IWindowClickListener asInterface(IBinder binder) {
      if (binder == null)
        return null;
      IInterface ii = binder.queryLocalInterface("com.selsarix.link.module.window.IWindowClickListener");
      if (ii != null && ii instanceof IWindowClickListener)
        return (IWindowClickListener)ii;
      return new WindowClickListenerStub.WindowClickListenerProxy(binder);
    }

    public IBinder asBinder() {
      return this;
    }

    public static class WindowClickListenerProxy implements IWindowClickListener {
      public static IWindowClickListener sDefaultImpl;

      public IBinder mRemote;

      public WindowClickListenerProxy(IBinder remote) {
        this.mRemote = remote;
      }

      /**
       * Sends only the token. Flag 0 blocks the caller until the listener side has run onClick.
       * With a false result and a default set, the default's onClick runs and the reply is not
       * read.
       */
      public void onClick() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.selsarix.link.module.window.IWindowClickListener");
          boolean _status = this.mRemote.transact(WindowClickListenerStub.TRANSACTION_onClick, data, reply, 0);
          if (!_status && IWindowClickListener.WindowClickListenerStub.getDefaultImpl() != null) {
            IWindowClickListener.WindowClickListenerStub.getDefaultImpl().onClick();
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The remote binder, so this proxy can be passed on to another transaction.
       */
      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.selsarix.link.module.window.IWindowClickListener";
      }
    }

    public static IWindowClickListener getDefaultImpl() {
      return WindowClickListenerProxy.sDefaultImpl;
    }
  }

  /**
   * onClick does nothing and asBinder gives null. Passing this to IWindow's proxy
   * bindClickListener therefore writes a null binder, and the stub hands its implementation a null
   * listener.
   */
  class WindowClickListenerNoOp implements IWindowClickListener{

    @Override
    public void onClick() throws RemoteException {
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
