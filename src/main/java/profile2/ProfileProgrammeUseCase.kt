/*
 * Holds a profile id source and a programme additional-data repository, both supplied through the
 * constructor.
 */
package profile2

import menu.ProgrammeAdditionalDataRepository
import app.profile.ProfileIdSource

class ProfileProgrammeUseCase(
        private val getEdgeUidAndProfileIdUseCase: ProfileIdSource,
        private val programmeAdditionalDataRepository: ProgrammeAdditionalDataRepository
) {
}
