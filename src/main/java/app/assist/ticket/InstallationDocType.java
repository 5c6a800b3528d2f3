/*
 * Captures the AttachmentsModel type so Gson can parse each installation_docs element.
 */
package app.assist.ticket;

import com.google.common.reflect.TypeToken;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;

public final class InstallationDocType extends TypeToken<AttachmentsModel> {
   InstallationDocType() {}
}
