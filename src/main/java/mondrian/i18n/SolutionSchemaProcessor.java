package mondrian.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.annotation.Nonnull;

/**
 * Localizing schema processor that also hands out the bundle named by mondrian.rolap.localePropFile.
 */
public class SolutionSchemaProcessor extends LocalizingDynamicSchemaProcessor
{

	@Nonnull
	public ResourceBundle loadBundle( @Nonnull final String res, @Nonnull final Locale locale )
	{
		return ResourceBundle.getBundle( res, locale );
	}
}
