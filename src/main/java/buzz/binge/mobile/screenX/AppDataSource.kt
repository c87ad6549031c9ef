package buzz.binge.mobile.screenX

import buzz.binge.mobile.database.MovieDao
import buzz.binge.mobile.network.APIInterface
import javax.inject.Inject

/**
 * Holds the API client and the local DAO the repository reads through. apiInterface is a var:
 * the start screen swaps it when the base URL changes with the user's country.
 */
class AppDataSource @Inject constructor(var apiInterface: APIInterface, val movieDao: MovieDao)
