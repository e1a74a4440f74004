/*
 * Turns a numeric sport-type id into text or tile flags. It decodes the id with SportType.fromCode
 * and reads the matching MultiSportActivity held in one of the class's properties. Category names
 * depend on the sport type alone. Display names and tile maps first resolve a device code with
 * DeviceModel.findByCode and then check a fixed list of sport types for that model: REFLEX_3,
 * REFLEX_SLAY, REFLEX_CURV, or a group of six models that share one list. A type missing from the
 * model's list yields "MultiSport" or an all-false tile map, and a code for any other model yields
 * null; calls only read properties, so their order does not matter.
 */
package titan.core.bluetooth

import androidx.annotation.Keep
import app.core.model.DeviceModel
import app.core.model.SportType

@Keep
data class MultiSports(
    val OUTDOOR_WALK: MultiSportActivity,
    val INDOOR_WALK: MultiSportActivity,
    val OUTDOOR_RUNNING: MultiSportActivity,
    val INDOOR_RUNNING: MultiSportActivity,
    val INDOOR_CYCLING: MultiSportActivity,
    val OUTDOOR_CYCLING: MultiSportActivity,
    val MOUNTAIN_CLIMBING: MultiSportActivity,
    val HIKING: MultiSportActivity,
    val SPINNING: MultiSportActivity,
    val ELLIPTICAL_MACHINE: MultiSportActivity,
    val ROWING_MACHINE: MultiSportActivity,
    val BOATING: MultiSportActivity,
    val YOGA: MultiSportActivity,
    val HIIT: MultiSportActivity,
    val FOOTBALL: MultiSportActivity,
    val BASKETBALL: MultiSportActivity,
    val TABLE_TENNIS: MultiSportActivity,
    val BADMINTON: MultiSportActivity,
    val BASEBALL: MultiSportActivity,
    val CRICKET: MultiSportActivity,
    val TENNIS: MultiSportActivity,
    val VOLLEYBALL: MultiSportActivity,
    val DANCE: MultiSportActivity,
    val SIT_UPS: MultiSportActivity,
    val DUMBBELL: MultiSportActivity,
    val GYMNASTICS: MultiSportActivity,
    val JUMPING_JACK: MultiSportActivity,
    val HOCKEY: MultiSportActivity,
    val OTHER_TRAINING: MultiSportActivity,
    val RUGBY: MultiSportActivity,
    val GOLF: MultiSportActivity,
    val WORKOUT: MultiSportActivity,
    val SKIING: MultiSportActivity,
    val BOWLING: MultiSportActivity,
    val SKIPPING: MultiSportActivity,
    val GYM: MultiSportActivity,
    val FREE_TRAINING: MultiSportActivity,
    val PADDLE_BOARDING: MultiSportActivity,
    val OTHER_WATER_SPORTS: MultiSportActivity,
    val WATER_POLO: MultiSportActivity,
    val TRAIL_RUNNING: MultiSportActivity,
    val SAILING: MultiSportActivity,
    val WATER_SKIING: MultiSportActivity,
    val KAYAKING: MultiSportActivity,
    val RAFTING: MultiSportActivity,
    val POWER_BOATING: MultiSportActivity,
    val KITE_SURFING: MultiSportActivity,
    val ROCK_CLIMBING: MultiSportActivity,
    val SKATE_BOARDING: MultiSportActivity,
    val ROLLER_SKATING: MultiSportActivity,
    val PARKOUR: MultiSportActivity,
    val ATV: MultiSportActivity,
    val PARASAILING: MultiSportActivity,
    val SQUARE_DANCE: MultiSportActivity,
    val BELLY_DANCE: MultiSportActivity,
    val BALLET: MultiSportActivity,
    val BOXING: MultiSportActivity,
    val WRESTLING: MultiSportActivity,
    val SOFTBALL: MultiSportActivity,
    val ICE_SKATING: MultiSportActivity,
    val CURLING: MultiSportActivity,
    val ARCHERY: MultiSportActivity,
    val DARTS: MultiSportActivity,
    val TUG_OF_WAR: MultiSportActivity,
    val HULA_HOOP: MultiSportActivity,
    val EQUESTRIAN_SPORTS: MultiSportActivity,
    val ATHLETICS: MultiSportActivity,
    val FITNESS: MultiSportActivity,
) {

    // Returns a category label for a sport-type id without looking at any device. The id goes
    // through SportType.fromCode, and the when picks the entry whose catName is read. Several
    // SportType values share one entry, and four values have no entry and return a fixed string.
    // Any value without a branch falls to the else and returns "MultiSport". That includes
    // whatever fromCode yields for an id it does not know, so the result is never null.
    fun getCatNameOfActivity(typeId: Int): String {

        return when (SportType.Companion.fromCode(typeId)) {
            // Generic and specific kinds share one entry here. WALKING and OUTDOOR_WALK both read
            // OUTDOOR_WALK.catName, so changing that entry's catName relabels both ids.
            SportType.WALKING, SportType.OUTDOOR_WALK -> OUTDOOR_WALK.catName
            SportType.INDOOR_WALK -> INDOOR_WALK.catName
            SportType.HIKING -> HIKING.catName
            SportType.YOGA -> YOGA.catName
            SportType.ROWING_MACHINE -> ROWING_MACHINE.catName
            SportType.HIIT -> HIIT.catName
            SportType.ELLIPTICAL_MACHINE -> ELLIPTICAL_MACHINE.catName
            SportType.INDOOR_RUNNING -> INDOOR_RUNNING.catName
            // RUNNING and CYCLING are treated like their outdoor forms. An id that decodes to
            // RUNNING returns the same label as OUTDOOR_RUNNING, and CYCLING the same as
            // OUTDOOR_CYCLING.
            SportType.OUTDOOR_RUNNING, SportType.RUNNING -> OUTDOOR_RUNNING.catName
            // INDOOR_WALK_RUN, RIDING, SWIMMING and THREAD_MILL have no property in this class.
            // Their labels are fixed strings written into this method and do not follow any
            // entry's catName.
            SportType.INDOOR_WALK_RUN -> "Indoor Walk / Run"
            SportType.OUTDOOR_CYCLING, SportType.CYCLING -> OUTDOOR_CYCLING.catName
            // The SportType constant is spelled IN_DOOR_CYCLING while the property is
            // INDOOR_CYCLING; this branch joins the two.
            SportType.IN_DOOR_CYCLING -> INDOOR_CYCLING.catName
            SportType.SPINNING -> SPINNING.catName
            SportType.OTHER_TRAINING -> OTHER_TRAINING.catName
            SportType.RIDING -> "Riding"
            SportType.SKIPPING -> SKIPPING.catName
            SportType.SWIMMING -> "Swimming"
            SportType.BADMINTON -> BADMINTON.catName
            SportType.TABLE_TENNIS -> TABLE_TENNIS.catName
            SportType.TENNIS -> TENNIS.catName
            SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.catName
            SportType.BASKETBALL -> BASKETBALL.catName
            SportType.FOOTBALL -> FOOTBALL.catName
            SportType.BASEBALL -> BASEBALL.catName
            SportType.VOLLEYBALL -> VOLLEYBALL.catName
            SportType.CRICKET -> CRICKET.catName
            SportType.RUGBY -> RUGBY.catName
            SportType.HOCKEY -> HOCKEY.catName
            SportType.DANCE -> DANCE.catName
            SportType.SIT_UPS -> SIT_UPS.catName
            SportType.THREAD_MILL -> "Thread mill"
            SportType.GYM -> GYM.catName
            SportType.BOATING -> BOATING.catName
            SportType.JUMPING_JACK -> JUMPING_JACK.catName
            SportType.FREE_TRAINING -> FREE_TRAINING.catName
            SportType.WORKOUT -> WORKOUT.catName
            SportType.DUMBBELL -> DUMBBELL.catName
            SportType.SKIING -> SKIING.catName
            SportType.GOLF -> GOLF.catName
            SportType.BOWLING -> BOWLING.catName
            SportType.PADDLE_BOARDING -> PADDLE_BOARDING.catName
            SportType.OTHER_WATER_SPORTS -> OTHER_WATER_SPORTS.catName
            SportType.WATER_POLO -> WATER_POLO.catName
            // The TRAILRUN type reads the TRAIL_RUNNING property; the same pairing recurs in the
            // name and tile methods.
            SportType.TRAILRUN -> TRAIL_RUNNING.catName
            SportType.SAILING -> SAILING.catName
            SportType.WATER_SKIING -> WATER_SKIING.catName
            SportType.KAYAKING -> KAYAKING.catName
            SportType.RAFTING -> RAFTING.catName
            SportType.POWER_BOATING -> POWER_BOATING.catName
            SportType.KITE_SURFING -> KITE_SURFING.catName
            SportType.ROCK_CLIMBING -> ROCK_CLIMBING.catName
            SportType.SKATE_BOARDING -> SKATE_BOARDING.catName
            SportType.ROLLER_SKATING -> ROLLER_SKATING.catName
            SportType.PARKOUR -> PARKOUR.catName
            SportType.ATV -> ATV.catName
            SportType.PARASAILING -> PARASAILING.catName
            SportType.SQUARE_DANCE -> SQUARE_DANCE.catName
            SportType.BELLY_DANCE -> BELLY_DANCE.catName
            SportType.BALLET -> BALLET.catName
            SportType.BOXING -> BOXING.catName
            SportType.WRESTLING -> WRESTLING.catName
            SportType.SOFTBALL -> SOFTBALL.catName
            SportType.ICE_SKATING -> ICE_SKATING.catName
            SportType.CURLING -> CURLING.catName
            SportType.ARCHERY -> ARCHERY.catName
            SportType.DARTS -> DARTS.catName
            SportType.TUG_OF_WAR -> TUG_OF_WAR.catName
            SportType.HULA_HOOP -> HULA_HOOP.catName
            SportType.EQUESTRIAN_SPORTS -> EQUESTRIAN_SPORTS.catName
            SportType.ATHLETICS -> ATHLETICS.catName
            SportType.FITNESS -> FITNESS.catName
            else -> "MultiSport"
        }

    }


    // Returns the display name of a sport on a given device, or null when the code belongs to none
    // of the models checked here. For a listed model, the id is decoded with SportType.fromCode.
    // The device code is then passed on to the chosen entry's own getNameOfActivity, so the entry
    // receives the product as well as the sport. Callers see three outcomes: a name from an entry,
    // the "MultiSport" fallback for a type missing from that model's list, or null for an unlisted
    // model.
    fun getNameOfActivity(typeId: Int, code: String): String? {

        // Every check calls DeviceModel.findByCode again on the same code. A code resolves to one
        // model, so at most one block runs and its result is returned at once.
        if (DeviceModel.findByCode(code) == DeviceModel.REFLEX_3) {

            // REFLEX_3 lists fourteen sport types. It has INDOOR_CYCLING but not INDOOR_RUNNING,
            // so on this model an id that decodes to INDOOR_RUNNING returns "MultiSport". No
            // generic alias such as WALKING is listed either, so WALKING also falls to the else.
            return when (SportType.Companion.fromCode(typeId)) {
                SportType.OUTDOOR_WALK -> OUTDOOR_WALK.getNameOfActivity(code)
                SportType.INDOOR_WALK -> INDOOR_WALK.getNameOfActivity(code)
                SportType.HIKING -> HIKING.getNameOfActivity(code)
                SportType.YOGA -> YOGA.getNameOfActivity(code)
                SportType.ROWING_MACHINE -> ROWING_MACHINE.getNameOfActivity(code)
                SportType.HIIT -> HIIT.getNameOfActivity(code)
                SportType.ELLIPTICAL_MACHINE -> ELLIPTICAL_MACHINE.getNameOfActivity(code)
                SportType.OUTDOOR_RUNNING -> OUTDOOR_RUNNING.getNameOfActivity(code)
                SportType.OUTDOOR_CYCLING -> OUTDOOR_CYCLING.getNameOfActivity(code)
                SportType.INDOOR_CYCLING -> INDOOR_CYCLING.getNameOfActivity(code)
                SportType.SPINNING -> SPINNING.getNameOfActivity(code)
                SportType.OTHER_TRAINING -> OTHER_TRAINING.getNameOfActivity(code)
                SportType.SKIPPING -> SKIPPING.getNameOfActivity(code)
                SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.getNameOfActivity(code)
                else -> "MultiSport"
            }
        }


        if (DeviceModel.findByCode(code) == DeviceModel.REFLEX_SLAY) {

            // Compared with REFLEX_3, REFLEX_SLAY drops INDOOR_CYCLING and adds INDOOR_RUNNING,
            // BASKETBALL and FOOTBALL. An id that decodes to INDOOR_CYCLING therefore returns
            // "MultiSport" here but gets a real name on REFLEX_3.
            return when (SportType.Companion.fromCode(typeId)) {
                SportType.OUTDOOR_WALK -> OUTDOOR_WALK.getNameOfActivity(code)
                SportType.INDOOR_WALK -> INDOOR_WALK.getNameOfActivity(code)
                SportType.HIKING -> HIKING.getNameOfActivity(code)
                SportType.YOGA -> YOGA.getNameOfActivity(code)
                SportType.ROWING_MACHINE -> ROWING_MACHINE.getNameOfActivity(code)
                SportType.HIIT -> HIIT.getNameOfActivity(code)
                SportType.ELLIPTICAL_MACHINE -> ELLIPTICAL_MACHINE.getNameOfActivity(code)
                SportType.OUTDOOR_RUNNING -> OUTDOOR_RUNNING.getNameOfActivity(code)
                SportType.INDOOR_RUNNING -> INDOOR_RUNNING.getNameOfActivity(code)
                SportType.OUTDOOR_CYCLING -> OUTDOOR_CYCLING.getNameOfActivity(code)
                SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.getNameOfActivity(code)
                SportType.SPINNING -> SPINNING.getNameOfActivity(code)
                SportType.OTHER_TRAINING -> OTHER_TRAINING.getNameOfActivity(code)
                SportType.SKIPPING -> SKIPPING.getNameOfActivity(code)
                SportType.BASKETBALL -> BASKETBALL.getNameOfActivity(code)
                SportType.FOOTBALL -> FOOTBALL.getNameOfActivity(code)
                else -> "MultiSport"
            }
        }

        if (DeviceModel.findByCode(code) == DeviceModel.REFLEX_CURV) {

            // REFLEX_CURV is the only model whose list accepts WALKING, which it sends to the
            // OUTDOOR_WALK entry. It has no INDOOR_WALK, INDOOR_CYCLING, HIIT, ELLIPTICAL_MACHINE
            // or OTHER_TRAINING branch, so those ids return "MultiSport" on this model.
            return when (SportType.Companion.fromCode(typeId)) {
                SportType.OUTDOOR_WALK, SportType.WALKING -> OUTDOOR_WALK.getNameOfActivity(code)
                SportType.HIKING -> HIKING.getNameOfActivity(code)
                SportType.YOGA -> YOGA.getNameOfActivity(code)
                // On REFLEX_CURV a ROWING_MACHINE id reads the BOATING entry, so it gets exactly
                // the same name as a BOATING id. The ROWING_MACHINE entry is never consulted for
                // this model.
                SportType.ROWING_MACHINE -> BOATING.getNameOfActivity(code)
                SportType.OUTDOOR_RUNNING -> OUTDOOR_RUNNING.getNameOfActivity(code)
                SportType.INDOOR_RUNNING -> INDOOR_RUNNING.getNameOfActivity(code)
                SportType.OUTDOOR_CYCLING -> OUTDOOR_CYCLING.getNameOfActivity(code)
                SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.getNameOfActivity(code)
                SportType.SPINNING -> SPINNING.getNameOfActivity(code)
                SportType.SKIPPING -> SKIPPING.getNameOfActivity(code)
                SportType.TENNIS -> TENNIS.getNameOfActivity(code)
                SportType.BASKETBALL -> BASKETBALL.getNameOfActivity(code)
                SportType.FOOTBALL -> FOOTBALL.getNameOfActivity(code)
                SportType.CRICKET -> CRICKET.getNameOfActivity(code)
                SportType.RUGBY -> RUGBY.getNameOfActivity(code)
                SportType.BADMINTON -> BADMINTON.getNameOfActivity(code)
                SportType.DANCE -> DANCE.getNameOfActivity(code)
                SportType.JUMPING_JACK -> JUMPING_JACK.getNameOfActivity(code)
                SportType.BOATING -> BOATING.getNameOfActivity(code)
                SportType.GYMNASTICS -> GYMNASTICS.getNameOfActivity(code)
                SportType.FREE_TRAINING -> FREE_TRAINING.getNameOfActivity(code)
                SportType.HOCKEY -> HOCKEY.getNameOfActivity(code)
                SportType.VOLLEYBALL -> VOLLEYBALL.getNameOfActivity(code)
                SportType.SIT_UPS -> SIT_UPS.getNameOfActivity(code)
                SportType.BASEBALL -> BASEBALL.getNameOfActivity(code)
                SportType.GYM -> GYM.getNameOfActivity(code)
                SportType.TABLE_TENNIS -> TABLE_TENNIS.getNameOfActivity(code)
                else -> "MultiSport"
            }
        }

        // Six models share one list. The operands are tried left to right, and || stops at the
        // first match, so at most six lookups run. A model added here also needs adding to the
        // matching condition in getTilesForMultiSportOfAProduct. Otherwise that model gets a name
        // here but null tiles.
        if (DeviceModel.findByCode(code) == DeviceModel.REFLEX_PLAY
            || DeviceModel.findByCode(code) == DeviceModel.REFLEX_PLAY_PLUS
            || DeviceModel.findByCode(code) == DeviceModel.REFLEX_VIBE
            || DeviceModel.findByCode(code) == DeviceModel.REFLEX_HELLO
            || DeviceModel.findByCode(code) == DeviceModel.REFLEX_VOX2
            || DeviceModel.findByCode(code) == DeviceModel.TITAN_SMART_TALK
        ) {
            // This is the widest list, but it has no WALKING, OTHER_TRAINING, GYM, GYMNASTICS or
            // JUMPING_JACK branch. For example, OTHER_TRAINING returns "MultiSport" on these six
            // models even though REFLEX_3 gives it a name. Each SportType appears at most once, so
            // the order of branches has no effect.
            return when (SportType.Companion.fromCode(typeId)) {
                SportType.OUTDOOR_WALK -> OUTDOOR_WALK.getNameOfActivity(code)
                SportType.ATV -> ATV.getNameOfActivity(code)
                SportType.WATER_SKIING -> WATER_SKIING.getNameOfActivity(code)
                SportType.BASKETBALL -> BASKETBALL.getNameOfActivity(code)
                SportType.BOWLING -> BOWLING.getNameOfActivity(code)
                SportType.TABLE_TENNIS -> TABLE_TENNIS.getNameOfActivity(code)
                SportType.BALLET -> BALLET.getNameOfActivity(code)
                SportType.BOXING -> BOXING.getNameOfActivity(code)
                SportType.DANCE -> DANCE.getNameOfActivity(code)
                SportType.GOLF -> GOLF.getNameOfActivity(code)
                SportType.KAYAKING -> KAYAKING.getNameOfActivity(code)
                SportType.PARKOUR -> PARKOUR.getNameOfActivity(code)
                SportType.RAFTING -> RAFTING.getNameOfActivity(code)
                SportType.ROLLER_SKATING -> ROLLER_SKATING.getNameOfActivity(code)
                SportType.ROCK_CLIMBING -> ROCK_CLIMBING.getNameOfActivity(code)
                SportType.SAILING -> SAILING.getNameOfActivity(code)
                SportType.TENNIS -> TENNIS.getNameOfActivity(code)
                SportType.PARASAILING -> PARASAILING.getNameOfActivity(code)
                SportType.KITE_SURFING -> KITE_SURFING.getNameOfActivity(code)
                SportType.POWER_BOATING -> POWER_BOATING.getNameOfActivity(code)
                SportType.SKATE_BOARDING -> SKATE_BOARDING.getNameOfActivity(code)
                SportType.SKIING -> SKIING.getNameOfActivity(code)
                SportType.PADDLE_BOARDING -> PADDLE_BOARDING.getNameOfActivity(code)
                SportType.OTHER_WATER_SPORTS -> OTHER_WATER_SPORTS.getNameOfActivity(code)
                SportType.WATER_POLO -> WATER_POLO.getNameOfActivity(code)
                SportType.TRAILRUN -> TRAIL_RUNNING.getNameOfActivity(code)
                SportType.WRESTLING -> WRESTLING.getNameOfActivity(code)
                SportType.SOFTBALL -> SOFTBALL.getNameOfActivity(code)
                SportType.ICE_SKATING -> ICE_SKATING.getNameOfActivity(code)
                SportType.CURLING -> CURLING.getNameOfActivity(code)
                SportType.ARCHERY -> ARCHERY.getNameOfActivity(code)
                SportType.DARTS -> DARTS.getNameOfActivity(code)
                SportType.TUG_OF_WAR -> TUG_OF_WAR.getNameOfActivity(code)
                SportType.HULA_HOOP -> HULA_HOOP.getNameOfActivity(code)
                SportType.EQUESTRIAN_SPORTS -> EQUESTRIAN_SPORTS.getNameOfActivity(code)
                SportType.ATHLETICS -> ATHLETICS.getNameOfActivity(code)
                SportType.FITNESS -> FITNESS.getNameOfActivity(code)
                SportType.SQUARE_DANCE -> SQUARE_DANCE.getNameOfActivity(code)
                SportType.BELLY_DANCE -> BELLY_DANCE.getNameOfActivity(code)
                SportType.FOOTBALL -> FOOTBALL.getNameOfActivity(code)
                SportType.BASEBALL -> BASEBALL.getNameOfActivity(code)
                SportType.VOLLEYBALL -> VOLLEYBALL.getNameOfActivity(code)
                SportType.CRICKET -> CRICKET.getNameOfActivity(code)
                SportType.RUGBY -> RUGBY.getNameOfActivity(code)
                SportType.HOCKEY -> HOCKEY.getNameOfActivity(code)
                SportType.FREE_TRAINING -> FREE_TRAINING.getNameOfActivity(code)
                SportType.BADMINTON -> BADMINTON.getNameOfActivity(code)
                SportType.HIKING -> HIKING.getNameOfActivity(code)
                SportType.OUTDOOR_RUNNING -> OUTDOOR_RUNNING.getNameOfActivity(code)
                SportType.INDOOR_RUNNING -> INDOOR_RUNNING.getNameOfActivity(code)
                SportType.OUTDOOR_CYCLING -> OUTDOOR_CYCLING.getNameOfActivity(code)
                SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.getNameOfActivity(code)
                SportType.BOATING -> BOATING.getNameOfActivity(code)
                SportType.INDOOR_WALK -> INDOOR_WALK.getNameOfActivity(code)
                SportType.YOGA -> YOGA.getNameOfActivity(code)
                SportType.SIT_UPS -> SIT_UPS.getNameOfActivity(code)
                SportType.WORKOUT -> WORKOUT.getNameOfActivity(code)
                SportType.DUMBBELL -> DUMBBELL.getNameOfActivity(code)
                SportType.ROWING_MACHINE -> ROWING_MACHINE.getNameOfActivity(code)
                SportType.SPINNING -> SPINNING.getNameOfActivity(code)
                SportType.SKIPPING -> SKIPPING.getNameOfActivity(code)
                SportType.INDOOR_CYCLING -> INDOOR_CYCLING.getNameOfActivity(code)
                SportType.HIIT -> HIIT.getNameOfActivity(code)
                SportType.ELLIPTICAL_MACHINE -> ELLIPTICAL_MACHINE.getNameOfActivity(code)
                else -> "MultiSport"
            }
        }



        // Reached only when the code resolved to none of the nine models checked above. Null marks
        // an unsupported model, which is distinct from the "MultiSport" text for an unsupported
        // sport on a supported model.
        return null
    }

    // Unknown sport types of a known product get every tile switched off
    fun getTilesForMultiSportOfAProduct(typeId: Int, code: String): Map<String, Boolean>? {

        // The tile map is chosen in the same steps as the display name: the model from findByCode,
        // then the sport from SportType.fromCode, then the entry's getTilesOfProduct called with
        // the device code. The model groups and sport lists match getNameOfActivity except on
        // REFLEX_SLAY, noted below.
        if (DeviceModel.findByCode(code) == DeviceModel.REFLEX_3) {

            // REFLEX_3 lists the same fourteen types here as for names, so a type that gets a real
            // name also gets the entry's tiles. The else builds a new HashMap on every call with
            // all six keys set to false. A caller may therefore change the returned map without
            // affecting later results.
            return when (SportType.Companion.fromCode(typeId)) {
                SportType.OUTDOOR_WALK -> OUTDOOR_WALK.getTilesOfProduct(code)
                SportType.INDOOR_WALK -> INDOOR_WALK.getTilesOfProduct(code)
                SportType.HIKING -> HIKING.getTilesOfProduct(code)
                SportType.YOGA -> YOGA.getTilesOfProduct(code)
                SportType.ROWING_MACHINE -> ROWING_MACHINE.getTilesOfProduct(code)
                SportType.HIIT -> HIIT.getTilesOfProduct(code)
                SportType.ELLIPTICAL_MACHINE -> ELLIPTICAL_MACHINE.getTilesOfProduct(code)
                SportType.OUTDOOR_RUNNING -> OUTDOOR_RUNNING.getTilesOfProduct(code)
                SportType.OUTDOOR_CYCLING -> OUTDOOR_CYCLING.getTilesOfProduct(code)
                SportType.INDOOR_CYCLING -> INDOOR_CYCLING.getTilesOfProduct(code)
                SportType.SPINNING -> SPINNING.getTilesOfProduct(code)
                SportType.OTHER_TRAINING -> OTHER_TRAINING.getTilesOfProduct(code)
                SportType.SKIPPING -> SKIPPING.getTilesOfProduct(code)
                SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.getTilesOfProduct(code)
                else -> hashMapOf(
                    "steps" to false,
                    "calories" to false,
                    "distance" to false,
                    "heart_rate" to false,
                    "pace" to false,
                    "duration" to false
                )
            }
        }

        if (DeviceModel.findByCode(code) == DeviceModel.REFLEX_SLAY) {

            // On REFLEX_SLAY this list has TENNIS and lacks HIKING, the reverse of the name list.
            // A HIKING id gets the HIKING name but the all-false map. A TENNIS id gets
            // "MultiSport" as its name but the TENNIS entry's tiles.
            return when (SportType.Companion.fromCode(typeId)) {
                SportType.OUTDOOR_WALK -> OUTDOOR_WALK.getTilesOfProduct(code)
                SportType.INDOOR_WALK -> INDOOR_WALK.getTilesOfProduct(code)
                SportType.YOGA -> YOGA.getTilesOfProduct(code)
                SportType.ROWING_MACHINE -> ROWING_MACHINE.getTilesOfProduct(code)
                SportType.HIIT -> HIIT.getTilesOfProduct(code)
                SportType.ELLIPTICAL_MACHINE -> ELLIPTICAL_MACHINE.getTilesOfProduct(code)
                SportType.OUTDOOR_RUNNING -> OUTDOOR_RUNNING.getTilesOfProduct(code)
                SportType.INDOOR_RUNNING -> INDOOR_RUNNING.getTilesOfProduct(code)
                SportType.OUTDOOR_CYCLING -> OUTDOOR_CYCLING.getTilesOfProduct(code)
                SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.getTilesOfProduct(code)
                SportType.SPINNING -> SPINNING.getTilesOfProduct(code)
                SportType.OTHER_TRAINING -> OTHER_TRAINING.getTilesOfProduct(code)
                SportType.SKIPPING -> SKIPPING.getTilesOfProduct(code)
                SportType.TENNIS -> TENNIS.getTilesOfProduct(code)
                SportType.BASKETBALL -> BASKETBALL.getTilesOfProduct(code)
                SportType.FOOTBALL -> FOOTBALL.getTilesOfProduct(code)
                else -> hashMapOf(
                    "steps" to false,
                    "calories" to false,
                    "distance" to false,
                    "heart_rate" to false,
                    "pace" to false,
                    "duration" to false
                )
            }


        }

        if (DeviceModel.findByCode(code) == DeviceModel.REFLEX_CURV) {

            // REFLEX_CURV keeps the WALKING alias here too, so WALKING and OUTDOOR_WALK ids get
            // the same tile map from the OUTDOOR_WALK entry.
            return when (SportType.Companion.fromCode(typeId)) {
                SportType.OUTDOOR_WALK, SportType.WALKING -> OUTDOOR_WALK.getTilesOfProduct(code)
                SportType.HIKING -> HIKING.getTilesOfProduct(code)
                SportType.YOGA -> YOGA.getTilesOfProduct(code)
                // ROWING_MACHINE again reads the BOATING entry on this model. This keeps its tiles
                // in step with the BOATING name that getNameOfActivity gives it.
                SportType.ROWING_MACHINE -> BOATING.getTilesOfProduct(code)
                SportType.OUTDOOR_RUNNING -> OUTDOOR_RUNNING.getTilesOfProduct(code)
                SportType.INDOOR_RUNNING -> INDOOR_RUNNING.getTilesOfProduct(code)
                SportType.OUTDOOR_CYCLING -> OUTDOOR_CYCLING.getTilesOfProduct(code)
                SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.getTilesOfProduct(code)
                SportType.SPINNING -> SPINNING.getTilesOfProduct(code)
                SportType.SKIPPING -> SKIPPING.getTilesOfProduct(code)
                SportType.TENNIS -> TENNIS.getTilesOfProduct(code)
                SportType.BASKETBALL -> BASKETBALL.getTilesOfProduct(code)
                SportType.FOOTBALL -> FOOTBALL.getTilesOfProduct(code)
                SportType.CRICKET -> CRICKET.getTilesOfProduct(code)
                SportType.RUGBY -> RUGBY.getTilesOfProduct(code)
                SportType.BADMINTON -> BADMINTON.getTilesOfProduct(code)
                SportType.DANCE -> DANCE.getTilesOfProduct(code)
                SportType.JUMPING_JACK -> JUMPING_JACK.getTilesOfProduct(code)
                SportType.BOATING -> BOATING.getTilesOfProduct(code)
                SportType.GYMNASTICS -> GYMNASTICS.getTilesOfProduct(code)
                SportType.FREE_TRAINING -> FREE_TRAINING.getTilesOfProduct(code)
                SportType.HOCKEY -> HOCKEY.getTilesOfProduct(code)
                SportType.VOLLEYBALL -> VOLLEYBALL.getTilesOfProduct(code)
                SportType.SIT_UPS -> SIT_UPS.getTilesOfProduct(code)
                SportType.BASEBALL -> BASEBALL.getTilesOfProduct(code)
                SportType.GYM -> GYM.getTilesOfProduct(code)
                SportType.TABLE_TENNIS -> TABLE_TENNIS.getTilesOfProduct(code)
                else -> hashMapOf(
                    "steps" to false,
                    "calories" to false,
                    "distance" to false,
                    "heart_rate" to false,
                    "pace" to false,
                    "duration" to false
                )
            }


        }

        // Same six models as the shared condition in the name method. The two conditions must stay
        // equal, because a model listed in only one of them gets a value from that method and null
        // from the other.
        if (DeviceModel.findByCode(code) == DeviceModel.REFLEX_PLAY
            || DeviceModel.findByCode(code) == DeviceModel.REFLEX_PLAY_PLUS
            || DeviceModel.findByCode(code) == DeviceModel.REFLEX_VIBE
            || DeviceModel.findByCode(code) == DeviceModel.REFLEX_HELLO
            || DeviceModel.findByCode(code) == DeviceModel.REFLEX_VOX2
            || DeviceModel.findByCode(code) == DeviceModel.TITAN_SMART_TALK
        ) {


            // Covers the same sport types as the name list for these models. Any type named there
            // also gets the entry's tiles here. WALKING, OTHER_TRAINING and the other types
            // missing from the list get the six-key all-false map.
            return when (SportType.Companion.fromCode(typeId)) {
                SportType.OUTDOOR_WALK -> OUTDOOR_WALK.getTilesOfProduct(code)
                SportType.ATV -> ATV.getTilesOfProduct(code)
                SportType.WATER_SKIING -> WATER_SKIING.getTilesOfProduct(code)
                SportType.BASKETBALL -> BASKETBALL.getTilesOfProduct(code)
                SportType.BOWLING -> BOWLING.getTilesOfProduct(code)
                SportType.TABLE_TENNIS -> TABLE_TENNIS.getTilesOfProduct(code)
                SportType.BALLET -> BALLET.getTilesOfProduct(code)
                SportType.BOXING -> BOXING.getTilesOfProduct(code)
                SportType.DANCE -> DANCE.getTilesOfProduct(code)
                SportType.GOLF -> GOLF.getTilesOfProduct(code)
                SportType.KAYAKING -> KAYAKING.getTilesOfProduct(code)
                SportType.PARKOUR -> PARKOUR.getTilesOfProduct(code)
                SportType.RAFTING -> RAFTING.getTilesOfProduct(code)
                SportType.ROLLER_SKATING -> ROLLER_SKATING.getTilesOfProduct(code)
                SportType.ROCK_CLIMBING -> ROCK_CLIMBING.getTilesOfProduct(code)
                SportType.SAILING -> SAILING.getTilesOfProduct(code)
                SportType.TENNIS -> TENNIS.getTilesOfProduct(code)
                SportType.PARASAILING -> PARASAILING.getTilesOfProduct(code)
                SportType.KITE_SURFING -> KITE_SURFING.getTilesOfProduct(code)
                SportType.POWER_BOATING -> POWER_BOATING.getTilesOfProduct(code)
                SportType.SKATE_BOARDING -> SKATE_BOARDING.getTilesOfProduct(code)
                SportType.SKIING -> SKIING.getTilesOfProduct(code)
                SportType.PADDLE_BOARDING -> PADDLE_BOARDING.getTilesOfProduct(code)
                SportType.OTHER_WATER_SPORTS -> OTHER_WATER_SPORTS.getTilesOfProduct(code)
                SportType.WATER_POLO -> WATER_POLO.getTilesOfProduct(code)
                SportType.TRAILRUN -> TRAIL_RUNNING.getTilesOfProduct(code)
                SportType.WRESTLING -> WRESTLING.getTilesOfProduct(code)
                SportType.SOFTBALL -> SOFTBALL.getTilesOfProduct(code)
                SportType.ICE_SKATING -> ICE_SKATING.getTilesOfProduct(code)
                SportType.CURLING -> CURLING.getTilesOfProduct(code)
                SportType.ARCHERY -> ARCHERY.getTilesOfProduct(code)
                SportType.DARTS -> DARTS.getTilesOfProduct(code)
                SportType.TUG_OF_WAR -> TUG_OF_WAR.getTilesOfProduct(code)
                SportType.HULA_HOOP -> HULA_HOOP.getTilesOfProduct(code)
                SportType.EQUESTRIAN_SPORTS -> EQUESTRIAN_SPORTS.getTilesOfProduct(code)
                SportType.ATHLETICS -> ATHLETICS.getTilesOfProduct(code)
                SportType.FITNESS -> FITNESS.getTilesOfProduct(code)
                SportType.SQUARE_DANCE -> SQUARE_DANCE.getTilesOfProduct(code)
                SportType.BELLY_DANCE -> BELLY_DANCE.getTilesOfProduct(code)
                SportType.FOOTBALL -> FOOTBALL.getTilesOfProduct(code)
                SportType.BASEBALL -> BASEBALL.getTilesOfProduct(code)
                SportType.VOLLEYBALL -> VOLLEYBALL.getTilesOfProduct(code)
                SportType.CRICKET -> CRICKET.getTilesOfProduct(code)
                SportType.RUGBY -> RUGBY.getTilesOfProduct(code)
                SportType.HOCKEY -> HOCKEY.getTilesOfProduct(code)
                SportType.FREE_TRAINING -> FREE_TRAINING.getTilesOfProduct(code)
                SportType.BADMINTON -> BADMINTON.getTilesOfProduct(code)
                SportType.HIKING -> HIKING.getTilesOfProduct(code)
                SportType.OUTDOOR_RUNNING -> OUTDOOR_RUNNING.getTilesOfProduct(code)
                SportType.INDOOR_RUNNING -> INDOOR_RUNNING.getTilesOfProduct(code)
                SportType.OUTDOOR_CYCLING -> OUTDOOR_CYCLING.getTilesOfProduct(code)
                SportType.MOUNTAIN_CLIMBING -> MOUNTAIN_CLIMBING.getTilesOfProduct(code)
                SportType.INDOOR_CYCLING -> INDOOR_CYCLING.getTilesOfProduct(code)
                SportType.BOATING -> BOATING.getTilesOfProduct(code)
                SportType.INDOOR_WALK -> INDOOR_WALK.getTilesOfProduct(code)
                SportType.YOGA -> YOGA.getTilesOfProduct(code)
                SportType.SIT_UPS -> SIT_UPS.getTilesOfProduct(code)
                SportType.WORKOUT -> WORKOUT.getTilesOfProduct(code)
                SportType.DUMBBELL -> DUMBBELL.getTilesOfProduct(code)
                SportType.ROWING_MACHINE -> ROWING_MACHINE.getTilesOfProduct(code)
                SportType.SPINNING -> SPINNING.getTilesOfProduct(code)
                SportType.SKIPPING -> SKIPPING.getTilesOfProduct(code)
                SportType.HIIT -> HIIT.getTilesOfProduct(code)
                SportType.ELLIPTICAL_MACHINE -> ELLIPTICAL_MACHINE.getTilesOfProduct(code)
                else -> hashMapOf(
                    "steps" to false,
                    "calories" to false,
                    "distance" to false,
                    "heart_rate" to false,
                    "pace" to false,
                    "duration" to false
                )
            }


        }

        // As in getNameOfActivity, null means the code belongs to none of the nine models. Callers
        // can tell this apart from the all-false map, which means a known model with a sport
        // missing from its list.
        return null
    }

}
