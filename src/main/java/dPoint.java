/**
 * Holds a point as a pair of double coordinates.
 */
class dPoint{
 double x,y;

 public dPoint(double _x,double _y){
   x=_x;y=_y;
 }
}
