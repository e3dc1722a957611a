/*
 * Login callbacks: onStart, then one result carrying the status, user info, server info and a
 * formats string.
 */
package interfaces;

import model.ServerInfo;
import model.UserInfo;

// Receives the progress and result of a panel login: status "1" means success.
public interface LoginListener {
    void onStart();

    void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String formats);
}
