/*
 * Two parallel lists: the title at an index belongs to the raw resource name at the same index.
 */
package presets

/** The six songs bundled as raw resources. */
object DefaultRecordings {
    val titles = listOf("Brinolin Sholawat", "Brinolin Drums", "Egym Saidi", "Oriental Party", "Turkis Belly", "Amr Diab Asef Nemra")
    val fileNames = listOf("brinolin_sholawat", "brinolin_drums", "egym_saidi", "oriental_party", "turkis_belly", "amr_diab_asef_nemra")
}
