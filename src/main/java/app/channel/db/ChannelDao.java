/*
 * Declares channel storage calls: varargs insert and update, and a getAll query.
 */
package app.channel.db;

import com.alrelio.raltetro.base.data.model.Channel;

import java.util.List;

public interface ChannelDao {

	void insert(Channel... channel);

	void update(Channel... channel);

	List<Channel> getAll();
}
