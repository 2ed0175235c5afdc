// Stand-in for Taobao ACCS's checked exception (not served by any registry).
package com.taobao.accs;

public class AccsException extends Exception {
    public AccsException(String message) {
        super(message);
    }
}
