// Stand-in for the chat SDK's co.chatsdk.core.dao.DaoCore (the chat SDK is not served): looks up
// the chat's entities by id.
package co.chatsdk.core.dao;

import co.chatsdk.core.session.ChatBackend;

public class DaoCore {
    public static <T> T fetchEntityWithEntityID(Class<T> c, Object entityID) {
        return c.cast(ChatBackend.entity(c, String.valueOf(entityID)));
    }
}
